/*
 * Supplies OrderCategoryLabelViewModel instances from a single CategoryRepository provider. create
 * captures the provider, and get resolves it at call time and passes the repository to
 * newInstance, which calls the constructor.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.category.data.repository.CategoryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderCategoryLabelViewModel_Factory implements Factory<OrderCategoryLabelViewModel> {
  private final Provider<CategoryRepository> repositoryProvider;

  private OrderCategoryLabelViewModel_Factory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // The repository is looked up on every call, so separate view models share one repository only
  // if its provider returns the same object.
  @Override
  public OrderCategoryLabelViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static OrderCategoryLabelViewModel_Factory create(
      Provider<CategoryRepository> repositoryProvider) {
    return new OrderCategoryLabelViewModel_Factory(repositoryProvider);
  }

  public static OrderCategoryLabelViewModel newInstance(CategoryRepository repository) {
    return new OrderCategoryLabelViewModel(repository);
  }
}
