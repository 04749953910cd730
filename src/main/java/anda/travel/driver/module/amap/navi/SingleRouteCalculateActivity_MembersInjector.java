/*
 * Dagger MembersInjector for SingleRouteCalculateActivity: it holds a Provider of
 * DispatchRepository and, on each injectMembers call, writes that provider's get() result into the
 * activity's @Inject dispatchRepository field.
 */
package anda.travel.driver.module.amap.navi;

import anda.travel.driver.data.dispatch.DispatchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleRouteCalculateActivity_MembersInjector implements MembersInjector<SingleRouteCalculateActivity> {
  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  public SingleRouteCalculateActivity_MembersInjector(Provider<DispatchRepository> dispatchRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first get().
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
  }

  public static MembersInjector<SingleRouteCalculateActivity> create(Provider<DispatchRepository> dispatchRepositoryProvider) {
    return new SingleRouteCalculateActivity_MembersInjector(dispatchRepositoryProvider);
  }

  @Override
  public void injectMembers(SingleRouteCalculateActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // repository.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatchRepository = dispatchRepositoryProvider.get();
  }

  /**
   * Sets only dispatchRepository and has no null check, so a null instance fails at the field
   * write.
   */
  public static void injectDispatchRepository(SingleRouteCalculateActivity instance, Provider<DispatchRepository> dispatchRepositoryProvider) {
    instance.dispatchRepository = dispatchRepositoryProvider.get();
  }
}
