/*
 * Defines what the statistics screen and its presenter offer each other: the view shows a
 * dependent-driver flag and one statistics entity, and the presenter loads a date range.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;

public interface AssessmentStatisticalYntContract {
    interface View extends IBaseView<Presenter> {

        void showDependDriver(boolean isDependDriver);

        void showStatistics(AssessmentStatisticalYntEntity assessmentStatisticalYntEntity);

    }

    interface Presenter extends IBasePresenter {

        void loadAssessment(String start, String end);
    }
}
