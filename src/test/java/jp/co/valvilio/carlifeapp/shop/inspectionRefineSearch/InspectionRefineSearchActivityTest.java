package jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.InspectionRefineSearchBindingBase;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus;
import jp.co.valvilio.carlifeapp.domain.ShopType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inspection refine screen: the sort the user picks comes back to the shop search with the result. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRefineSearchActivityTest {

    @Test
    public void pickedSortIsReturned() {
        Intent intent = ShopType.INSPECTION.getRefineSearchIntent(RuntimeEnvironment.getApplication(),
                null, null, null, new InspectionSearchStatus(), null);
        InspectionRefineSearchActivity refine = Robolectric.buildActivity(InspectionRefineSearchActivity.class, intent).setup().get();
        ViewGroup content = refine.findViewById(android.R.id.content);
        InspectionRefineSearchBindingBase binding = DataBindingUtil.getBinding(content.getChildAt(0));

        RadioButton cost = refine.findViewById(R.id.radio_sort_cost);
        assertTrue(cost.isShown());
        assertTrue(((RadioButton) refine.findViewById(R.id.radio_sort_near)).isChecked());
        cost.performClick();
        binding.titleThird.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(refine).getResultCode());
        InspectionSearchStatus status = (InspectionSearchStatus) shadowOf(refine).getResultIntent()
                .getSerializableExtra("INSPECTION_SHOP_SEARCH_OPTION");
        assertEquals(InspectionSearchStatus.Sort.COST, status.getSort());
    }
}
