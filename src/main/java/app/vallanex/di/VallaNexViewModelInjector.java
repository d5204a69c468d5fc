package app.vallanex.di;

import com.squareup.moshi.k_2;

import injectors.MembersInjector;

import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;

public abstract class VallaNexViewModelInjector implements MembersInjector {
    /**
     * Assigns the field directly, replacing whatever value the view model held before.
     */
    public static void injectMoshi(VallaNexViewModel vallaNexViewModel, k_2 moshi) {
        vallaNexViewModel.moshi = moshi;
    }
}
