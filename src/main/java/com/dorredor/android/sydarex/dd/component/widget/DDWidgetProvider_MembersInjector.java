package com.dorredor.android.sydarex.dd.component.widget;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DDWidgetProvider_MembersInjector implements MembersInjector<DDWidgetProvider> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public DDWidgetProvider_MembersInjector(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<DDWidgetProvider> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new DDWidgetProvider_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(DDWidgetProvider instance) {
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(DDWidgetProvider instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
