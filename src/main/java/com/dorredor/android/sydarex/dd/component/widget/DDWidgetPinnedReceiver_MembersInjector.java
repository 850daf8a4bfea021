package com.dorredor.android.sydarex.dd.component.widget;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DDWidgetPinnedReceiver_MembersInjector implements MembersInjector<DDWidgetPinnedReceiver> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public DDWidgetPinnedReceiver_MembersInjector(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<DDWidgetPinnedReceiver> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new DDWidgetPinnedReceiver_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(DDWidgetPinnedReceiver instance) {
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(DDWidgetPinnedReceiver instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
