/*
 * Implements AppComponent by wiring Dagger providers in code. The Builder takes the AppModule, the
 * private constructor runs initialize once, and initialize builds every provider and
 * members-injector before any method can be called. Context, SP, the API clients and every
 * repository are wrapped in DoubleCheck, so each is created lazily on its first get() and then
 * reused for the component's lifetime. The inject methods forward to per-class members-injectors
 * that pull from these same providers, and the repository getters return the cached instances.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;
import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.api.RootApi;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.Application_MembersInjector;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.configurl.ParseUtils_MembersInjector;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.analyze.AnalyzeRepository_Factory;
import anda.travel.driver.data.carpoolOrder.CarpoolOrderRepository;
import anda.travel.driver.data.carpoolOrder.CarpoolOrderRepository_Factory;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.dispatch.DispatchRepository_Factory;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.duty.DutyRepository_Factory;
import anda.travel.driver.data.duty.local.DutyLocalSource;
import anda.travel.driver.data.duty.local.DutyLocalSource_Factory;
import anda.travel.driver.data.duty.remote.DutyRemoteSource;
import anda.travel.driver.data.duty.remote.DutyRemoteSource_Factory;
import anda.travel.driver.data.location.LocationRepository;
import anda.travel.driver.data.location.LocationRepository_Factory;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.message.MessageRepository_Factory;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.offline.OfflineRepository_Factory;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.order.OrderRepository_Factory;
import anda.travel.driver.data.order.local.OrderLocalSource_Factory;
import anda.travel.driver.data.order.remote.OrderRemoteSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource_Factory;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.data.user.UserRepository_Factory;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.local.UserLocalSource_Factory;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.data.user.remote.UserRemoteSource_Factory;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity_MembersInjector;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity_MembersInjector;
import anda.travel.driver.module.amap.AMapFragment;
import anda.travel.driver.module.amap.AMapFragment_MembersInjector;
import anda.travel.driver.module.amap.AMapPositionActivity;
import anda.travel.driver.module.amap.AMapPositionActivity_MembersInjector;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity_MembersInjector;
import anda.travel.driver.module.guide.GuideActivity;
import anda.travel.driver.module.guide.GuideActivity_MembersInjector;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.launch.LaunchActivity_MembersInjector;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.MainActivity_MembersInjector;
import anda.travel.driver.module.main.debug.DebugMessageFragment;
import anda.travel.driver.module.main.debug.DebugMessageFragment_MembersInjector;
import anda.travel.driver.module.main.mine.setting.about.AboutActivity;
import anda.travel.driver.module.main.mine.setting.about.AboutActivity_MembersInjector;
import anda.travel.driver.module.main.mine.setting.volume.SystemVolumeReceiver;
import anda.travel.driver.module.main.mine.setting.volume.SystemVolumeReceiver_MembersInjector;
import anda.travel.driver.module.order.list.newlist.NewOrderListFragment;
import anda.travel.driver.module.order.list.newlist.NewOrderListFragment_MembersInjector;
import anda.travel.driver.module.report.ReportActivity;
import anda.travel.driver.module.report.ReportActivity_MembersInjector;
import anda.travel.driver.module.safe.OneBtnAlarmActivity;
import anda.travel.driver.module.safe.OneBtnAlarmActivity_MembersInjector;
import anda.travel.driver.socket.SocketService;
import anda.travel.driver.socket.SocketService_MembersInjector;
import anda.travel.utils.SP;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Every field is assigned once in initialize and then left alone; until initialize runs, all
     * of them are null.
     */
    private Provider<Context> contextProvider;
    private Provider<SP> spProvider;
    private Provider<LocationRepository> locationRepositoryProvider;//定位
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DutyRepository> dutyRepositoryProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<CarpoolOrderRepository> carpoolOrderRepositoryProvider;
    private Provider<MessageRepository> messageRepositoryProvider;
    private Provider<AnalyzeRepository> analyzeRepositoryProvider;
    private Provider<DispatchRepository> dispatchRepositoryProvider;
    private Provider<OfflineRepository> offlineRepositoryProvider;
    private MembersInjector<Application> applicationMembersInjector;
    private MembersInjector<LaunchActivity> launchActivityMembersInjector;
    private MembersInjector<GuideActivity> guideActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<SystemVolumeReceiver> systemVolumeReceiverMembersInjector;
    private MembersInjector<SocketService> socketServiceMembersInjector;
    private MembersInjector<ParseUtils> parseUtilsMembersInjector;
    private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;
    private MembersInjector<InnerOldPwdActivity> innerOldPwdActivityMembersInjector;
    private MembersInjector<InnerNewPwdActivity> innerNewPwdActivityMembersInjector;
    private MembersInjector<DebugMessageFragment> debugMessageFragmentMembersInjector;
    private MembersInjector<AboutActivity> aboutActivityMembersInjector;
    private MembersInjector<AMapPositionActivity> aMapPositionActivityMembersInjector;
    private MembersInjector<AMapFragment> aMapFragmentMembersInjector;
    private MembersInjector<SingleRouteCalculateActivity> singleRouteCalculateActivityMembersInjector;
    private MembersInjector<ReportActivity> reportActivityMembersInjector;
    private MembersInjector<NewOrderListFragment> newOrderListFragmentMembersInjector;
    private MembersInjector<OneBtnAlarmActivity> oneBtnAlarmActivityMembersInjector;

    /**
     * Only Builder.build reaches this constructor, and build has already rejected a missing
     * AppModule. The wiring happens here eagerly, but the objects themselves are built lazily on
     * their first get().
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Build the component by calling appModule(...) and then build(); skipping appModule makes
     * build throw.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The order of these lines matters. Each factory receives its provider references when create
     * is called, so a provider must be assigned before any later line passes it on. For example,
     * moving the userRepositoryProvider assignment below the duty sources would hand them null
     * instead of a provider.
     */
    private void initialize(final Builder builder) {

        // Context comes from the module and is cached, so SP and UserRemoteSource share one
        // Context.
        this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));//context

        // SP depends on the cached Context, and every API client plus several repositories below
        // read it, so most of the graph hangs off this provider.
        this.spProvider = DoubleCheck.provider(AppModule_ProvideSPFactory.create(builder.appModule, contextProvider));//SP


        // LocationRepository depends only on SP, so it can be wired right after SP.
        this.locationRepositoryProvider = DoubleCheck.provider(LocationRepository_Factory.create(this.spProvider));//定位


        // This provider is not wrapped in DoubleCheck, so nothing is cached at this level; its
        // only consumer is UserRepository, which is cached.
        Provider<UserLocalSource> userLocalSourceProvider = UserLocalSource_Factory.create(this.spProvider);

        // DriverApi is cached because UserRemoteSource, UserRepository, DutyRemoteSource and
        // AnalyzeRepository all take it, so all of them share one client.
        Provider<DriverApi> driverApiProvider = DoubleCheck.provider(AppModule_ProvideDriverApiFactory.create(builder.appModule, this.spProvider));

        // RootApi is used only by UserRemoteSource.
        Provider<RootApi> rootApiProvider = DoubleCheck.provider(AppModule_ProvideRootApiFactory.create(builder.appModule, this.spProvider));


        // The remote user source needs both API clients and Context; like the local source, it is
        // not cached here.
        Provider<UserRemoteSource> userRemoteSourceProvider = UserRemoteSource_Factory.create(driverApiProvider, rootApiProvider, this.contextProvider);


        // UserRepository is the hub of the graph. The duty, order, message, dispatch and offline
        // wiring and most of the injectors below take this provider, so it must be assigned before
        // all of them.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(userLocalSourceProvider, userRemoteSourceProvider, this.spProvider, driverApiProvider));


        // Duty data is split into a local source over SP and a remote source over DriverApi plus
        // the user repository; only the combined DutyRepository is cached.
        Provider<DutyLocalSource> dutyLocalSourceProvider = DutyLocalSource_Factory.create(this.spProvider);


        Provider<DutyRemoteSource> dutyRemoteSourceProvider = DutyRemoteSource_Factory.create(driverApiProvider, this.userRepositoryProvider);

        this.dutyRepositoryProvider = DoubleCheck.provider(DutyRepository_Factory.create(dutyLocalSourceProvider, dutyRemoteSourceProvider));


        // OrderApi is used only by OrderRemoteSource.
        Provider<OrderApi> orderApiProvider = DoubleCheck.provider(AppModule_ProvideOrderApiFactory.create(builder.appModule, this.spProvider));


        Provider<OrderRemoteSource> orderRemoteSourceProvider = OrderRemoteSource_Factory.create(orderApiProvider, this.userRepositoryProvider);


        // OrderLocalSource takes no dependencies, so its factory is created inline and passed
        // straight to the repository.
        this.orderRepositoryProvider = DoubleCheck.provider(OrderRepository_Factory.create(OrderLocalSource_Factory.create(), orderRemoteSourceProvider));


        // Carpool orders use two separate API clients, both cached; this one and the next are
        // handed only to CarpoolOrderRepository.
        Provider<CarpoolOrderApi> carpoolOrderApiProvider = DoubleCheck.provider(AppModule_ProvideCarpoolOrderApiFactory.create(builder.appModule, this.spProvider));


        Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider = DoubleCheck.provider(AppModule_ProvideCarpoolOrderApiNewFactory.create(builder.appModule, this.spProvider));


        this.carpoolOrderRepositoryProvider = DoubleCheck.provider(CarpoolOrderRepository_Factory.create(carpoolOrderApiProvider, carpoolOrderApiNewProvider));

        // MessageRepository needs only the user repository.
        this.messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(this.userRepositoryProvider));


        this.analyzeRepositoryProvider = DoubleCheck.provider(AnalyzeRepository_Factory.create(driverApiProvider, this.spProvider));


        // DispatchRepository must come after both the user and order repositories it takes.
        // SocketService and SingleRouteCalculateActivity read it later.
        this.dispatchRepositoryProvider = DoubleCheck.provider(DispatchRepository_Factory.create(this.userRepositoryProvider, this.orderRepositoryProvider));


        // OfflineApi is built just before its one consumer, OfflineRepository, which also reads
        // the user repository and SP.
        Provider<OfflineApi> offlineApiProvider = DoubleCheck.provider(AppModule_ProvideOfflineApiFactory.create(builder.appModule, this.spProvider));


        this.offlineRepositoryProvider = DoubleCheck.provider(OfflineRepository_Factory.create(this.userRepositoryProvider, offlineApiProvider, this.spProvider));


        // From here on only members-injectors are built. They capture the providers assigned
        // above, so this block must stay after all of them.
        this.applicationMembersInjector = Application_MembersInjector.create(this.spProvider);


        this.launchActivityMembersInjector = LaunchActivity_MembersInjector.create(this.spProvider, this.userRepositoryProvider);


        this.guideActivityMembersInjector = GuideActivity_MembersInjector.create(this.spProvider, this.userRepositoryProvider);

        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(this.userRepositoryProvider, this.spProvider);

        this.systemVolumeReceiverMembersInjector = SystemVolumeReceiver_MembersInjector.create(this.userRepositoryProvider);

        // SocketService takes the widest set of dependencies: six repositories plus SP. Changes to
        // repository wiring therefore reach this service more than any other injected class.
        this.socketServiceMembersInjector = SocketService_MembersInjector.create(this.userRepositoryProvider, this.dutyRepositoryProvider, this.messageRepositoryProvider, this.dispatchRepositoryProvider, this.offlineRepositoryProvider, this.analyzeRepositoryProvider, this.spProvider);


        this.parseUtilsMembersInjector = ParseUtils_MembersInjector.create(this.spProvider);


        this.firstLoginActivityMembersInjector = FirstLoginActivity_MembersInjector.create(this.userRepositoryProvider);

        this.innerOldPwdActivityMembersInjector = InnerOldPwdActivity_MembersInjector.create(this.userRepositoryProvider);


        this.innerNewPwdActivityMembersInjector = InnerNewPwdActivity_MembersInjector.create(this.userRepositoryProvider);


        // DebugMessageFragment is the only injector fed by the message repository alone.
        this.debugMessageFragmentMembersInjector = DebugMessageFragment_MembersInjector.create(this.messageRepositoryProvider);


        this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(this.userRepositoryProvider);


        this.aMapPositionActivityMembersInjector = AMapPositionActivity_MembersInjector.create(this.userRepositoryProvider);


        this.aMapFragmentMembersInjector = AMapFragment_MembersInjector.create(this.userRepositoryProvider);


        // This is the only screen injector that takes the dispatch repository.
        this.singleRouteCalculateActivityMembersInjector = SingleRouteCalculateActivity_MembersInjector.create(this.dispatchRepositoryProvider);


        this.reportActivityMembersInjector = ReportActivity_MembersInjector.create(this.userRepositoryProvider);


        this.newOrderListFragmentMembersInjector = NewOrderListFragment_MembersInjector.create(this.userRepositoryProvider);

        // This is the only members-injector that takes the order repository directly.
        this.oneBtnAlarmActivityMembersInjector = OneBtnAlarmActivity_MembersInjector.create(this.userRepositoryProvider, this.orderRepositoryProvider);
    }


    /**
     * The first call may build SP and, through the cached Context provider, the Context it depends
     * on; later calls return the same SP instance.
     */
    @Override
    public SP getSp() {
        return spProvider.get();
    }

    @Override
    public void inject(Application application) {
        applicationMembersInjector.injectMembers(application);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
        launchActivityMembersInjector.injectMembers(launchActivity);
    }

    @Override
    public void inject(GuideActivity guideActivity) {
        guideActivityMembersInjector.injectMembers(guideActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(SystemVolumeReceiver receiver) {
        systemVolumeReceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void inject(SocketService socketService) {
        socketServiceMembersInjector.injectMembers(socketService);
    }

    @Override
    public void inject(ParseUtils parseUtils) {
        parseUtilsMembersInjector.injectMembers(parseUtils);
    }

    @Override
    public void inject(FirstLoginActivity firstLoginActivity) {
        firstLoginActivityMembersInjector.injectMembers(firstLoginActivity);
    }

    @Override
    public void inject(InnerOldPwdActivity innerOldPwdActivity) {
        innerOldPwdActivityMembersInjector.injectMembers(innerOldPwdActivity);
    }

    @Override
    public void inject(InnerNewPwdActivity innerNewPwdActivity) {
        innerNewPwdActivityMembersInjector.injectMembers(innerNewPwdActivity);
    }

    @Override
    public void inject(DebugMessageFragment debugMessageFragment) {
        debugMessageFragmentMembersInjector.injectMembers(debugMessageFragment);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
        aboutActivityMembersInjector.injectMembers(aboutActivity);
    }

    @Override
    public void inject(AMapPositionActivity aMapPositionActivity) {
        aMapPositionActivityMembersInjector.injectMembers(aMapPositionActivity);
    }

    @Override
    public void inject(AMapFragment aMapFragment) {
        aMapFragmentMembersInjector.injectMembers(aMapFragment);
    }

    @Override
    public void inject(SingleRouteCalculateActivity singleRouteCalculateActivity) {
        singleRouteCalculateActivityMembersInjector.injectMembers(singleRouteCalculateActivity);
    }

    @Override
    public void inject(ReportActivity reportActivity) {
        reportActivityMembersInjector.injectMembers(reportActivity);
    }

    @Override
    public void inject(NewOrderListFragment newOrderListFragment) {
        newOrderListFragmentMembersInjector.injectMembers(newOrderListFragment);
    }

    @Override
    public void inject(OneBtnAlarmActivity oneBtnAlarmActivity) {
        oneBtnAlarmActivityMembersInjector.injectMembers(oneBtnAlarmActivity);
    }

    /**
     * Returns the same UserRepository instance that the injectors hand out, because both go
     * through the one cached provider.
     */
    @Override
    public UserRepository getUserRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public DutyRepository getDutyRepository() {
        return dutyRepositoryProvider.get();
    }

    @Override
    public OrderRepository getOrderRepository() {
        return orderRepositoryProvider.get();
    }

    /**
     * No members-injector takes the carpool repository, so this getter is its only way out of the
     * graph.
     */
    @Override
    public CarpoolOrderRepository getCarpoolOrderRepository() {
        return carpoolOrderRepositoryProvider.get();
    }

    @Override
    public MessageRepository getMessageRepository() {
        return messageRepositoryProvider.get();
    }

    @Override
    public AnalyzeRepository getAnalyzeRepository() {
        return analyzeRepositoryProvider.get();
    }

    @Override
    public DispatchRepository getDispatchRepository() {
        return dispatchRepositoryProvider.get();
    }

    @Override
    public OfflineRepository getOfflineRepository() {
        return offlineRepositoryProvider.get();
    }

    /**
     * LocationRepository is likewise absent from every members-injector, so this getter is the
     * only way to obtain it.
     */
    @Override
    public LocationRepository getLocationRepository() {
        return locationRepositoryProvider.get();
    }

    /**
     * Holds the one module this component needs; supplying it as a separate step lets build check
     * that it was set.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {

        }

        /**
         * Throws IllegalStateException naming the AppModule class if appModule(...) was never
         * called. Otherwise each call returns a new component with its own cached objects, so two
         * builds give two separate sets of singletons.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null at once through Preconditions.checkNotNull. Calling this twice keeps the
         * last module, and it returns the builder so calls can be chained.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
