/*
 * Supplies the login screen's view to the graph by returning the instance handed to its
 * constructor.
 */
package anda.travel.driver.module.login;

import dagger.Module;
import dagger.Provides;

/**
 * 密码登录页面的 Module
 */
@Module
public class LoginModule {

    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return this.view;
    }
}
