/*
 * Fills the seven injected fields of SocketService, each from its own provider, in the order the
 * fields are declared. create or the constructor keeps the providers, and injectMembers writes
 * into the service. Every injectMembers call takes a fresh get() from each provider, so whether
 * the service receives shared objects depends on how those providers are bound. SocketService asks
 * for injection in onCreate before starting its reader thread, so the fields are set before any
 * socket line is handled.
 */
package anda.travel.driver.socket;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<AnalyzeRepository> analyzeRepositoryProvider;

  private final Provider<SP> spProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null provider is stored and
   * shows up as a NullPointerException inside injectMembers.
   */
  public SocketService_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider, Provider<SP> spProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
    assert offlineRepositoryProvider != null;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    assert analyzeRepositoryProvider != null;
    this.analyzeRepositoryProvider = analyzeRepositoryProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<SocketService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider, Provider<SP> spProvider) {
    // Same as the constructor; it gives callers a MembersInjector without naming this class.
    return new SocketService_MembersInjector(userRepositoryProvider, dutyRepositoryProvider,
        messageRepositoryProvider, dispatchRepositoryProvider, offlineRepositoryProvider,
        analyzeRepositoryProvider, spProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    // A null service fails with a clear message before any provider is asked for anything, so no
    // provider does work for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one at a time. If a provider throws, the fields before it stay set and
    // those after it stay as they were.
    instance.mUserRepository = userRepositoryProvider.get();
    instance.mDutyRepository = dutyRepositoryProvider.get();
    instance.mMessageRepository = messageRepositoryProvider.get();
    instance.mDispatchRepository = dispatchRepositoryProvider.get();
    instance.mOfflineRepository = offlineRepositoryProvider.get();
    instance.mAnalyzeRepository = analyzeRepositoryProvider.get();
    instance.mSP = spProvider.get();
  }
}
