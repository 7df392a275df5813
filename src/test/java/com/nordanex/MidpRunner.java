/*
 * Runs tests under Robolectric with one change to class loading: classes under javax.microedition
 * are also acquired by the sandbox loader, so they load inside each test's sandbox together with
 * the Android classes they use.
 */
package com.nordanex;

import org.junit.runners.model.*;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class MidpRunner extends RobolectricTestRunner {
  public MidpRunner(Class<?> c) throws InitializationError { super(c); }
  @Override protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
    // Seeded from the default configuration, so every list it holds carries over unchanged.
    InstrumentationConfiguration.Builder b =
        new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m));
    return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
        b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
        b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
      @Override public boolean shouldAcquire(String name) {
        // Any other name falls back to the default rule.
        return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
      }
    };
  }
}
