/*
 * Supplies the category list for OrderCategoryLabel: categories mirrors the repository's observed
 * categories and starts empty, while init asks the repository for one refresh when the view model
 * is created.
 */
package ru.selbedex.app.feature.order.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.feature.category.data.repository.CategoryRepository

@HiltViewModel
class OrderCategoryLabelViewModel @Inject constructor(
    private val repository: CategoryRepository,
) : ViewModel() {
    val categories: StateFlow<List<CategoryUi>> =
        repository.observeCategories()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        viewModelScope.launch {
            try {
                repository.refresh()
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine end when viewModelScope is cancelled; other
                // exceptions are dropped.
                throw e
            } catch (e: Exception) {
                // A failed refresh leaves the observed categories as they are
            }
        }
    }
}
