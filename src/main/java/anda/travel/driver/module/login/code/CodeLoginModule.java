/*
 * Hands the view passed to its constructor to Dagger, which supplies it wherever
 * CodeLoginContract.View is injected.
 */
package anda.travel.driver.module.login.code;

import dagger.Module;
import dagger.Provides;

/**
 * 登录页面的 Module
 */
@Module
public class CodeLoginModule {

    private CodeLoginContract.View view;

    public CodeLoginModule(CodeLoginContract.View view) {
        this.view = view;
    }

    @Provides
    CodeLoginContract.View provideLoginContractView() {
        return this.view;
    }
}
