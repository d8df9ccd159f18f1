/*
 * Wraps a CreateOrderViewModel as a one-argument function that forwards each given Uri to
 * removeAttachment.
 */
package ru.selbedex.app.feature.order.presentation

import android.net.Uri
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class RemoveAttachment(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, CreateOrderViewModel::class.java, "removeAttachment", "removeAttachment(Landroid/net/Uri;)V", 0), Function1<Uri, Unit> {
    /**
     * The receiver cast runs per call, so a wrong receiver only fails when invoked.
     */
    override fun invoke(p1: Uri) { (this.receiver as CreateOrderViewModel).removeAttachment(p1) }
}
