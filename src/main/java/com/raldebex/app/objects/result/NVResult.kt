package com.raldebex.app.objects.result

/** Outcome of an operation: whether it succeeded, with an optional message about it. */
class NVResult(val isSuccess: Boolean, val message: String? = null)
