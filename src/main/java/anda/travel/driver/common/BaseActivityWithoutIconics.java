package anda.travel.driver.common;

/**
 * Screen base for pages that keep plain text icons. This build has no icon-font wrapping, so it is
 * the same as BaseActivity.
 */
public class BaseActivityWithoutIconics extends BaseActivity {
}
