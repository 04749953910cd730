/*
 * Dagger members injector for ParseUtils. It assigns mSP from an SP provider, which is the field
 * injection that ParseUtils' constructor requests through component.inject.
 */
package anda.travel.driver.configurl;

import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParseUtils_MembersInjector implements MembersInjector<ParseUtils> {
  private final Provider<SP> spProvider;

  public ParseUtils_MembersInjector(Provider<SP> spProvider) {
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<ParseUtils> create(Provider<SP> spProvider) {
    return new ParseUtils_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(ParseUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly. That only works because mSP in ParseUtils is package-visible
    // rather than private.
    instance.mSP = spProvider.get();
  }
}
