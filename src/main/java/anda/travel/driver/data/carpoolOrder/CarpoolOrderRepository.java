/*
 * Singleton holding the two carpool order API clients. Dagger builds it through the @Inject
 * constructor and keeps both clients in final fields.
 */
package anda.travel.driver.data.carpoolOrder;

import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Carpool orders; the screens ask for none yet.
 */
@Singleton
public class CarpoolOrderRepository {

    private final CarpoolOrderApi mCarpoolOrderApi;
    private final CarpoolOrderApiNew mCarpoolOrderApiNew;

    /**
     * CarpoolOrderRepository_Factory calls this constructor, passing one instance from each of its
     * two providers.
     */
    @Inject
    public CarpoolOrderRepository(CarpoolOrderApi carpoolOrderApi, CarpoolOrderApiNew carpoolOrderApiNew) {
        this.mCarpoolOrderApi = carpoolOrderApi;
        this.mCarpoolOrderApiNew = carpoolOrderApiNew;
    }
}
