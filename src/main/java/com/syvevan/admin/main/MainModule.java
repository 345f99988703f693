/*
 * Carries one view for the main component. Each constructor takes one of five view types and fills
 * only that field, leaving the other four null. As a result only the matching getter returns a
 * value, and only the matching provide factory succeeds.
 */
package com.syvevan.admin.main;

public class MainModule {

  private CorpListView corpListView;

  private MainView mainView;

  private MineView mineView;

  private NotificationDetailsView notificationDetailsView;

  private NotificationView notificationView;

  public MainModule(MainView view) {
    mainView = view;
  }

  CorpListView getCorpListView() {
    return corpListView;
  }

  MainView getMainView() {
    return mainView;
  }

  public MainModule(MineView view) {
    mineView = view;
  }

  MineView getMineView() {
    return mineView;
  }

  public MainModule(CorpListView view) {
    corpListView = view;
  }

  NotificationDetailsView getNotificationDetailsView() {
    return notificationDetailsView;
  }

  public MainModule(NotificationView view) {
    notificationView = view;
  }

  NotificationView getNotificationView() {
    return notificationView;
  }

  public MainModule(NotificationDetailsView view) {
    notificationDetailsView = view;
  }
}
