/*
 * Dagger members-injection helper. injectMoshi assigns the given Moshi instance straight to the
 * view model's moshi field after the view model has been constructed.
 */
package app.vallanex.di;

import dagger.MembersInjector;

import com.squareup.moshi.Moshi;


import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;

public abstract class VallaNexViewModelInjector implements MembersInjector {
    public static void injectMoshi(VallaNexViewModel vallaNexViewModel, Moshi moshi) {
        vallaNexViewModel.moshi = moshi;
    }
}
