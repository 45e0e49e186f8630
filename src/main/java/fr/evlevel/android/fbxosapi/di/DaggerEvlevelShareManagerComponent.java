package fr.evlevel.android.fbxosapi.di;

import android.content.Context;

/**
 * Builds the graph of the box sharing between apps; its implementation is
 * DaggerEvlevelShareManagerComponent$EvlevelShareManagerComponentImpl.
 */
public final class DaggerEvlevelShareManagerComponent {
  private DaggerEvlevelShareManagerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * An unset logger module is created with its no-argument constructor; the context must be set, or build throws
   * IllegalStateException.
   */
  public static final class Builder {
    private LoggerModule loggerModule;

    private Context context;

    private Builder() {
    }

    public Builder loggerModule(LoggerModule loggerModule) {
      this.loggerModule = loggerModule;
      return this;
    }

    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    public EvlevelShareManagerComponent build() {
      if (context == null) {
        throw new IllegalStateException("context must be set");
      }
      return new DaggerEvlevelShareManagerComponent$EvlevelShareManagerComponentImpl(
          loggerModule == null ? new LoggerModule() : loggerModule, context);
    }
  }
}
