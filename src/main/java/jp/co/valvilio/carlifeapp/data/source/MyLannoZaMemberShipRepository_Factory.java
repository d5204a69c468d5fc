/*
 * Creates MyLannoZaMemberShipRepository objects for Dagger by combining three dependencies: a
 * MyLannoZaMemberShipService, a FirebaseEventRepository and a RatEventRepository. The factory
 * keeps one provider for each, and get() reads all three and passes them to the repository
 * constructor through newInstance. create only wraps the three providers in a new factory, and
 * newInstance can be used on its own when the three values are already at hand.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;
import jp.co.valvilio.carlifeapp.data.service.MyLannoZaMemberShipService;

public final class MyLannoZaMemberShipRepository_Factory implements Factory<MyLannoZaMemberShipRepository> {
  private final Provider<MyLannoZaMemberShipService> myLannoZaMemberShipServiceProvider;

  private final Provider<FirebaseEventRepository> firebaseEventRepositoryProvider;

  private final Provider<RatEventRepository> ratEventRepositoryProvider;

  public MyLannoZaMemberShipRepository_Factory(
      Provider<MyLannoZaMemberShipService> myLannoZaMemberShipServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    this.myLannoZaMemberShipServiceProvider = myLannoZaMemberShipServiceProvider;
    this.firebaseEventRepositoryProvider = firebaseEventRepositoryProvider;
    this.ratEventRepositoryProvider = ratEventRepositoryProvider;
  }

  @Override
  public MyLannoZaMemberShipRepository get() {
    // Each provider is queried once per call, in constructor order. If any provider throws, no
    // repository is built.
    return newInstance(myLannoZaMemberShipServiceProvider.get(), firebaseEventRepositoryProvider.get(), ratEventRepositoryProvider.get());
  }

  public static MyLannoZaMemberShipRepository_Factory create(
      Provider<MyLannoZaMemberShipService> myLannoZaMemberShipServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    return new MyLannoZaMemberShipRepository_Factory(myLannoZaMemberShipServiceProvider, firebaseEventRepositoryProvider, ratEventRepositoryProvider);
  }

  /**
   * Parameter order matches the repository constructor. Swapping the two event repositories would
   * not compile, since their types differ.
   */
  public static MyLannoZaMemberShipRepository newInstance(
      MyLannoZaMemberShipService myLannoZaMemberShipService,
      FirebaseEventRepository firebaseEventRepository, RatEventRepository ratEventRepository) {
    return new MyLannoZaMemberShipRepository(myLannoZaMemberShipService, firebaseEventRepository, ratEventRepository);
  }
}
