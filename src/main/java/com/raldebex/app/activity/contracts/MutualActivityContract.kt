/*
 * Declares a base result contract whose input and output share type T.
 */
package com.raldebex.app.activity.contracts

import androidx.activity.result.contract.ActivityResultContract

abstract class MutualActivityContract<T>:
    ActivityResultContract<T, T>()
