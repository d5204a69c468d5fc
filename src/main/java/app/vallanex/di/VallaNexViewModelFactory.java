/*
 * Dagger Factory helper. Its static createViewModel builds a VallaNexViewModel, passing the two
 * event repositories to the constructor in the order received.
 */
package app.vallanex.di;

import dagger.internal.Factory;


import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;

public abstract class VallaNexViewModelFactory implements Factory {
    public static VallaNexViewModel createViewModel(RatEventRepository ratEventRepository, FirebaseEventRepository firebaseEventRepository) {
        return new VallaNexViewModel(ratEventRepository, firebaseEventRepository);
    }
}
