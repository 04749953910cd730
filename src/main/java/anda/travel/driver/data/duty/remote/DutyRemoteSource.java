package anda.travel.driver.data.duty.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Duty requests to the backend; the screens send none yet.
 */
public class DutyRemoteSource {

    private final DriverApi mDriverApi;
    private final UserRepository mUserRepository;

    /**
     * Both come from the object graph. The class keeps no state of its own.
     */
    @Inject
    public DutyRemoteSource(DriverApi driverApi, UserRepository userRepository) {
        this.mDriverApi = driverApi;
        this.mUserRepository = userRepository;
    }
}
