/*
 * Sets the fragment's presenter field from a Dagger provider, so the fragment receives a presenter
 * without constructing one itself.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExclusiveOrderDetailFragment_MembersInjector implements MembersInjector<ExclusiveOrderDetailFragment> {
    private final Provider<ExclusiveOrderDetailPresenter> presenterProvider;

    public ExclusiveOrderDetailFragment_MembersInjector(Provider<ExclusiveOrderDetailPresenter> presenterProvider) {
        // The assert runs only with Java assertions enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ExclusiveOrderDetailFragment> create(Provider<ExclusiveOrderDetailPresenter> presenterProvider) {
        return new ExclusiveOrderDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ExclusiveOrderDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this static form does not check instance for null first, and it asks
     * the provider again on each call.
     */
    public static void injectPresenter(ExclusiveOrderDetailFragment instance, Provider<ExclusiveOrderDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
