/*
 * A component implementing this fills MyLannoZaBottomSheetDialog's injected fields through its
 * single inject call.
 */
package mycarwaricomponents;

import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog;

/** Injects the members of MyLannoZaBottomSheetDialog. */
public interface MyLannoZaBottomSheetDialogComponent {
    void inject(MyLannoZaBottomSheetDialog target);
}
