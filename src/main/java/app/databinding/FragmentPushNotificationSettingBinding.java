/*
 * Inflates the settings layout with a plain LayoutInflater and finds its four switches by id. It
 * does not use the data binding mapping. Every rebind method is empty, so the switches' state and
 * listeners are left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.carlifeapp.R;

/**
 * Binding of fragment_push_notification_setting: the four notification switches of the push
 * settings screen. The layout binds no variables, so there is nothing to execute.
 */
public class FragmentPushNotificationSettingBinding extends ViewDataBinding {
    @NonNull
    public final SwitchMaterial vallaNexSwitch;
    @NonNull
    public final SwitchMaterial expiryDaySwitch;
    @NonNull
    public final SwitchMaterial campaignSwitch;
    @NonNull
    public final SwitchMaterial pointSwitch;

    protected FragmentPushNotificationSettingBinding(@NonNull View root) {
        // The null component and 0 local fields mean nothing is bound or observed.
        super(null, root, 0);
        // Each switch is looked up by id in the tree that inflate returned.
        vallaNexSwitch = root.findViewById(R.id.vallaNexSwitch);
        expiryDaySwitch = root.findViewById(R.id.expiryDaySwitch);
        campaignSwitch = root.findViewById(R.id.campaignSwitch);
        pointSwitch = root.findViewById(R.id.pointSwitch);
    }

    @NonNull
    public static FragmentPushNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The LayoutInflater result goes straight to the constructor, so every call gives a new
        // binding.
        return new FragmentPushNotificationSettingBinding(
                inflater.inflate(R.layout.fragment_push_notification_setting, root, attachToRoot));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
