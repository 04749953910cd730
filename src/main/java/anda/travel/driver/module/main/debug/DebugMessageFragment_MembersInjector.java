/*
 * Sets the message repository field on DebugMessageFragment from a provider. injectMembers throws
 * NullPointerException for a null fragment before touching the provider. injectMMessageRepository
 * has no such guard: the provider's get() runs first, and only then does the assignment fail on a
 * null instance.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.data.message.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugMessageFragment_MembersInjector implements MembersInjector<DebugMessageFragment> {
  private final Provider<MessageRepository> mMessageRepositoryProvider;

  public DebugMessageFragment_MembersInjector(Provider<MessageRepository> mMessageRepositoryProvider) {
    assert mMessageRepositoryProvider != null;
    this.mMessageRepositoryProvider = mMessageRepositoryProvider;
  }

  public static MembersInjector<DebugMessageFragment> create(Provider<MessageRepository> mMessageRepositoryProvider) {
    return new DebugMessageFragment_MembersInjector(mMessageRepositoryProvider);
  }

  @Override
  public void injectMembers(DebugMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageRepository = mMessageRepositoryProvider.get();
  }

  public static void injectMMessageRepository(DebugMessageFragment instance, Provider<MessageRepository> mMessageRepositoryProvider) {
    instance.mMessageRepository = mMessageRepositoryProvider.get();
  }
}
