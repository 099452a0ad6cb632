/*
 * Lists subscription billing states, from active through payment trouble to cancelled, plus
 * unknown.
 */
package com.selvefen.mobile.models

enum class GloSubscriptionStatus {
  active,
  hold,
  dunning,
  declined,
  cancelled,
  unknown
}
