/*
 * Supplies the screen's view to the component; the activity passes itself in when it builds the
 * component.
 */
package anda.travel.driver.module.main.mine.statisticalynt.dagger;

import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntContract;

import dagger.Provides;

@dagger.Module
public class AssessmentStatisticalYntModule {
    /**
     * Kept for the component's lifetime and returned unchanged on every request.
     */
    private AssessmentStatisticalYntContract.View view;

    public AssessmentStatisticalYntModule(AssessmentStatisticalYntContract.View view) {
        this.view = view;
    }

    @Provides
    AssessmentStatisticalYntContract.View provideView() {
        return view;
    }
}
