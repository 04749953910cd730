/*
 * Declares the app-wide Dagger graph built from AppModule. It has two kinds of entry point: inject
 * methods that fill fields in screens, services and helpers, and getters that return SP and the
 * data repositories. Because the component is @Singleton, each scoped binding is created once per
 * component instance and then reused by every inject call and getter.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.common.Application;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.carpoolOrder.CarpoolOrderRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.location.LocationRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.amap.AMapFragment;
import anda.travel.driver.module.amap.AMapPositionActivity;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.guide.GuideActivity;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.debug.DebugMessageFragment;
import anda.travel.driver.module.main.mine.setting.about.AboutActivity;
import anda.travel.driver.module.main.mine.setting.volume.SystemVolumeReceiver;
import anda.travel.driver.module.order.list.newlist.NewOrderListFragment;
import anda.travel.driver.module.report.ReportActivity;
import anda.travel.driver.module.safe.OneBtnAlarmActivity;
import anda.travel.driver.socket.SocketService;
import anda.travel.utils.SP;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Scoped bindings live as long as one component instance, so building a second component would
 * give a second, separate set of them.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Gives SP to callers that want it directly rather than through an injected field.
     */
    SP getSp();

    void inject(Application application);

    void inject(LaunchActivity launchActivity);

    void inject(GuideActivity guideActivity);

    void inject(MainActivity mainActivity);

    void inject(SystemVolumeReceiver receiver);

    /**
     * The service and the receiver above are created outside the graph, so these calls are the
     * only way they receive their dependencies.
     */
    void inject(SocketService socketService);

    void inject(ParseUtils parseUtils);

    void inject(FirstLoginActivity firstLoginActivity);

    void inject(InnerOldPwdActivity innerOldPwdActivity);

    void inject(InnerNewPwdActivity innerNewPwdActivity);

    void inject(DebugMessageFragment debugMessageFragment);

    void inject(AboutActivity aboutActivity);

    void inject(AMapPositionActivity aMapPositionActivity);

    void inject(AMapFragment aMapFragment);

    void inject(SingleRouteCalculateActivity singleRouteCalculateActivity);

    void inject(ReportActivity reportActivity);

    void inject(NewOrderListFragment newOrderListFragment);

    void inject(OneBtnAlarmActivity oneBtnAlarmActivity);

    //Repository
    UserRepository getUserRepository();
    /**
     * Like the UserRepository getter above, these return repositories from the graph to code that
     * does not use field injection.
     */
    DutyRepository getDutyRepository();
    OrderRepository getOrderRepository();
    CarpoolOrderRepository getCarpoolOrderRepository();
    MessageRepository getMessageRepository();
    AnalyzeRepository getAnalyzeRepository();
    DispatchRepository getDispatchRepository();
    OfflineRepository getOfflineRepository();
    LocationRepository getLocationRepository();



}
