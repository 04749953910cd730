/*
 * Loads statistics for a date range and passes them to the view. loadDependDriver reads a flag
 * from the user repository and hands it straight to the view. loadAssessment asks the order
 * repository for statistics for the range and the local driver id, showing a loading view for as
 * long as the request runs. A result goes to the view's showStatistics, and an error goes to the
 * shared network-error handler.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class AssessmentStatisticalYntPresenter extends BasePresenter implements AssessmentStatisticalYntContract.Presenter {
    UserRepository userRepository;
    OrderRepository orderRepository;
    AssessmentStatisticalYntContract.View view;

    @Inject
    public AssessmentStatisticalYntPresenter(UserRepository userRepository, OrderRepository orderRepository, AssessmentStatisticalYntContract.View view) {
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.view = view;
    }

    public void loadDependDriver() {
        // A plain synchronous read from the repository, with no request involved.
        boolean isDependDriver = userRepository.getIsDependDriver();
        view.showDependDriver(isDependDriver);
    }

    @Override
    public void loadAssessment(String start, String end) {
        // Kept in subscriptions so unsubscribe can stop a request still running; a new range
        // drops the request of the one before.
        subscriptions.clear();
        // The driver id is read anew on every call. doAfterTerminate hides the loading view after
        // both success and error, so the view never stays stuck loading.
        subscriptions.add(
                orderRepository.reqAssessmentYnt(start, end, userRepository.getLocalDriverUuid())
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(this::startLoading)
                        .doAfterTerminate(this::stopLoading)
                        .subscribe(this::showStatistics, this::handleError)
        );

    }
    private void startLoading() {
        view.showLoadingView(true);
    }

    private void stopLoading() {
        view.hideLoadingView();
    }
    private void showStatistics(AssessmentStatisticalYntEntity assessmentEntity) {
        view.showStatistics(assessmentEntity);
    }
    private void handleError(Throwable throwable) {
        // All failures go through the base presenter's shared handler, which is given the
        // network-error string, the view and the user repository.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
