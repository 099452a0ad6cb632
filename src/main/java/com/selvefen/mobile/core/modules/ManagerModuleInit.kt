// Uses Koin's module internals directly, as the module DSL does when inlined.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.LoginStateManager
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.managers.OnboardingDataManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers four singletons in the root scope when Koin applies it to a module:
 * NetworkConnectivityManager, LoginStateManager, EventBroadcastManager and OnboardingDataManager.
 * It builds by hand what a single DSL call would produce for each, and each is created by its
 * matching factory object.
 */
internal object ManagerModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Kind.Singleton with no qualifier and no secondary types means the manager is reachable
        // only by requesting NetworkConnectivityManager itself, not a supertype.
        val definition = BeanDefinition<NetworkConnectivityManager>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = NetworkConnectivityManager::class,
            qualifier = null,
            definition = NetworkConnectivityManagerFactory,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        // The index key combines the type, the null qualifier and the scope qualifier, so a lookup
        // must match all three; a get with a named qualifier will not find this entry.
        val indexKey0 = indexKey(definition.primaryType, null, ScopeRegistry.rootScopeQualifier)
        // SingleInstanceFactory holds the one instance, created on the first request and reused
        // afterwards.
        val singleInstanceFactory0 = SingleInstanceFactory(definition)
        // Passing false forbids replacing an existing mapping under the same key.
        module.saveMapping(indexKey0, singleInstanceFactory0, false)
        // When the module is flagged createdAtStart, the instance is also queued for eager
        // creation at load instead of on first request.
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory0)
        Pair(module, singleInstanceFactory0)
        // LoginStateManager goes through the same steps. A copied block for a new manager must
        // keep every step: without saveMapping the definition is unreachable, and without the
        // eager add it is never built at start.
        val definition1 = BeanDefinition<LoginStateManager>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = LoginStateManager::class,
            qualifier = null,
            definition = LoginStateManagerFactory,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        val indexKey1 = indexKey(definition1.primaryType, null, ScopeRegistry.rootScopeQualifier)
        val singleInstanceFactory1 = SingleInstanceFactory(definition1)
        module.saveMapping(indexKey1, singleInstanceFactory1, false)
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory1)
        Pair(module, singleInstanceFactory1)
        val definition2 = BeanDefinition<EventBroadcastManager>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = EventBroadcastManager::class,
            qualifier = null,
            definition = EventBroadcastManagerFactory,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        val indexKey2 = indexKey(definition2.primaryType, null, ScopeRegistry.rootScopeQualifier)
        val singleInstanceFactory2 = SingleInstanceFactory(definition2)
        module.saveMapping(indexKey2, singleInstanceFactory2, false)
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory2)
        Pair(module, singleInstanceFactory2)
        val definition3 = BeanDefinition<OnboardingDataManager>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = OnboardingDataManager::class,
            qualifier = null,
            definition = OnboardingDataManagerFactory,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        val indexKey3 = indexKey(definition3.primaryType, null, ScopeRegistry.rootScopeQualifier)
        val singleInstanceFactory3 = SingleInstanceFactory(definition3)
        module.saveMapping(indexKey3, singleInstanceFactory3, false)
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory3)
        Pair(module, singleInstanceFactory3)
    }
}
