/*
 * Dagger factory that builds a HomeCampaignBannerRepository from a remote-config service and a
 * Moshi instance, each taken from its own Provider. Because get delegates to newInstance, every
 * call returns a fresh repository. The static create wraps two providers in a new factory.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeCampaignBannerService;

import javax.inject.Provider;
public final class HomeCampaignBannerRepository_Factory implements Factory {
    private final Provider moshiProvider;
    private final Provider remoteConfigHomeCampaignBannerServiceProvider;

    @Override
    public HomeCampaignBannerRepository get() {
        // Provider results are cast without a compile-time check, so a provider yielding the wrong
        // type fails here with ClassCastException.
        return newInstance((RemoteConfigHomeCampaignBannerService) this.remoteConfigHomeCampaignBannerServiceProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public HomeCampaignBannerRepository_Factory(Provider remoteConfigHomeCampaignBannerServiceProvider, Provider moshiProvider) {
        this.remoteConfigHomeCampaignBannerServiceProvider = remoteConfigHomeCampaignBannerServiceProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Argument order matters: service provider first, Moshi provider second.
     */
    public static HomeCampaignBannerRepository_Factory create(Provider dependencyProvider, Provider dependencyProvider2) {
        return new HomeCampaignBannerRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static HomeCampaignBannerRepository newInstance(RemoteConfigHomeCampaignBannerService remoteConfigHomeCampaignBannerService, Moshi moshi) {
        return new HomeCampaignBannerRepository(remoteConfigHomeCampaignBannerService, moshi);
    }
}
