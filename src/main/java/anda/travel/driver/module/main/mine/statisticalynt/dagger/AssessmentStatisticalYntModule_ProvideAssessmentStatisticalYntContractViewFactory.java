/*
 * Hands out the view held by the module whenever the component needs a view, such as when the
 * presenter factory builds a presenter.
 */
package anda.travel.driver.module.main.mine.statisticalynt.dagger;

import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssessmentStatisticalYntModule_ProvideAssessmentStatisticalYntContractViewFactory implements Factory<AssessmentStatisticalYntContract.View> {
    private final AssessmentStatisticalYntModule module;

    public AssessmentStatisticalYntModule_ProvideAssessmentStatisticalYntContractViewFactory(AssessmentStatisticalYntModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AssessmentStatisticalYntContract.View get() {
        // A null view from the module fails here with a clear message, not later inside the
        // presenter.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Used by the component to turn the module into a view provider.
     */
    public static Factory<AssessmentStatisticalYntContract.View> create(AssessmentStatisticalYntModule module) {
        return new AssessmentStatisticalYntModule_ProvideAssessmentStatisticalYntContractViewFactory(module);
    }
}
