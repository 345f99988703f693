package com.syvevan.admin.feature.stat;

/**
 * Holds the view the statistics presenter reports to.
 */
public class StatViewModule {

    private final StatView view;

    public StatViewModule(StatView view) {
        this.view = view;
    }

    /**
     * Package-private, because only code in this package reads it.
     */
    StatView provideStatView() {
        return view;
    }
}
