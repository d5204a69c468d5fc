/*
 * Supplies MemberInformationDataRepository objects to Dagger by passing the repository's
 * constructor a MemberInformationService taken from the provider given at construction. create
 * returns a new factory around a provider, and newInstance skips the provider and builds from a
 * service already in hand.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.MemberInformationService;

public final class MemberInformationDataRepository_Factory implements Factory<MemberInformationDataRepository> {
  private final Provider<MemberInformationService> memberInformationServiceProvider;

  public MemberInformationDataRepository_Factory(
      Provider<MemberInformationService> memberInformationServiceProvider) {
    this.memberInformationServiceProvider = memberInformationServiceProvider;
  }

  @Override
  public MemberInformationDataRepository get() {
    // Nothing is cached here: each get() call yields a separate repository.
    return newInstance(memberInformationServiceProvider.get());
  }

  public static MemberInformationDataRepository_Factory create(
      Provider<MemberInformationService> memberInformationServiceProvider) {
    return new MemberInformationDataRepository_Factory(memberInformationServiceProvider);
  }

  public static MemberInformationDataRepository newInstance(
      MemberInformationService memberInformationService) {
    return new MemberInformationDataRepository(memberInformationService);
  }
}
