package anda.travel.driver.data.dispatch;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.DispatchVO;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Dispatches (the backend sending the driver somewhere), as the socket service pushes them, and
 * the navigation towards one.
 */
@Singleton
public class DispatchRepository {

    private final UserRepository mUserRepository;
    private final OrderRepository mOrderRepository;

    /**
     * The last dispatch pushed, kept until its navigation is destroyed.
     */
    private volatile DispatchVO mDispatch;

    @Inject
    public DispatchRepository(UserRepository userRepository, OrderRepository orderRepository) {
        this.mUserRepository = userRepository;
        this.mOrderRepository = orderRepository;
    }

    /**
     * Replaces any earlier dispatch. mDispatch is volatile, so a push from another thread is seen
     * by later reads.
     */
    public void saveDispatch(DispatchVO dispatch) {
        mDispatch = dispatch;
    }

    /**
     * The current dispatch; emits null when there is none.
     */
    public Observable<DispatchVO> reqDispatch() {
        // mDispatch is read when this is called, not on subscribe, so a later save or destroy does
        // not change this observable.
        return Observable.just(mDispatch);
    }

    /**
     * 销毁导航
     */
    public void destroyNavi() {
        mDispatch = null;
    }
}
