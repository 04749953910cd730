/*
 * Supplies MessageRepository instances from a UserRepository provider. get asks the provider and
 * builds a new repository on every call; the factory keeps nothing between calls except the
 * provider.
 */
package anda.travel.driver.data.message;

import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MessageRepository_Factory(Provider<UserRepository> userRepositoryProvider) {
    // The assert only checks when assertions are enabled. Otherwise a null provider fails later,
    // with a NullPointerException in get.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessageRepository get() {
    return new MessageRepository(userRepositoryProvider.get());
  }

  public static Factory<MessageRepository> create(Provider<UserRepository> userRepositoryProvider) {
    return new MessageRepository_Factory(userRepositoryProvider);
  }
}
