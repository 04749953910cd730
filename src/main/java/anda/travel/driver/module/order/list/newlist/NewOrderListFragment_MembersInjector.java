/*
 * Fills NewOrderListFragment's userRepository field from a provider, either through injectMembers
 * on an instance or through the static injectUserRepository helper. The repository is taken from
 * the provider at the moment of injection, not when the injector is built.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderListFragment_MembersInjector implements MembersInjector<NewOrderListFragment> {

    private final Provider<UserRepository> userRepositoryProvider;

    public NewOrderListFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<NewOrderListFragment> create(Provider<UserRepository> userRepositoryProvider) {
        return new NewOrderListFragment_MembersInjector(userRepositoryProvider);
    }

    @Override
    public void injectMembers(NewOrderListFragment instance) {
        // A null fragment fails here with a clear message instead of on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepository = this.userRepositoryProvider.get();
    }


    /**
     * The static helper skips the null check, so a null instance fails on the assignment.
     */
    public static void injectUserRepository(
            NewOrderListFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
