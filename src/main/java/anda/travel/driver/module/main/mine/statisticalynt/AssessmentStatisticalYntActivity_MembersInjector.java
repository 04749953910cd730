/*
 * Sets the activity's presenter field from a provider, either through an instance made with create
 * or through the static injectPresenter helper.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentStatisticalYntActivity_MembersInjector
        implements MembersInjector<AssessmentStatisticalYntActivity> {
    private final Provider<AssessmentStatisticalYntPresenter> presenterProvider;

    public AssessmentStatisticalYntActivity_MembersInjector(
            Provider<AssessmentStatisticalYntPresenter> presenterProvider) {
        // Java assertions run only when enabled, so a null provider may otherwise pass through
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AssessmentStatisticalYntActivity> create(
            Provider<AssessmentStatisticalYntPresenter> presenterProvider) {
        return new AssessmentStatisticalYntActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AssessmentStatisticalYntActivity instance) {
        // Rejects a null activity up front with a clear message instead of failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; with the factory used here, every call builds a new
        // presenter.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this skips the null check on the activity.
     */
    public static void injectPresenter(
            AssessmentStatisticalYntActivity instance,
            Provider<AssessmentStatisticalYntPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
