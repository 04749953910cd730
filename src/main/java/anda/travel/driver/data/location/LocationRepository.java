package anda.travel.driver.data.location;

import anda.travel.utils.SP;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 定位. The current position itself is kept by {@link anda.travel.driver.socket.utils.LocUtils}.
 */
@Singleton
public class LocationRepository {

    private final SP mSP;

    /**
     * Built by Dagger through LocationRepository_Factory, which passes in the SP.
     */
    @Inject
    public LocationRepository(SP sp) {
        this.mSP = sp;
    }
}
