package app.vallanex.di;

import components.ComponentModule;

import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;

public abstract class VallaNexViewModelFactory implements ComponentModule {
    /**
     * Builds a new view model on every call. Both repositories are passed through as given,
     * without null checks.
     */
    public static VallaNexViewModel createViewModel(RatEventRepository ratEventRepository, FirebaseEventRepository firebaseEventRepository) {
        return new VallaNexViewModel(ratEventRepository, firebaseEventRepository);
    }
}
