// Uses Koin's module internals directly, as the module DSL does when inlined.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.services.ClassHistoryService
import com.selvefen.mobile.core.services.LiveStreamMonitorService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers ClassHistoryService and LiveStreamMonitorService as root-scope singletons, mirroring
 * two single DSL calls. Each is built once through its definition object, either on first request
 * or at load when the module is createdAtStart.
 */
internal object ServicesModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // ClassHistoryServiceDefinition runs once for the root scope, so the RegisteredApi and
        // Prefs it receives stay with the service for its lifetime.
        val definition = BeanDefinition<ClassHistoryService>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = ClassHistoryService::class,
            qualifier = null,
            definition = ClassHistoryServiceDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        val indexKey0 = indexKey(definition.primaryType, null, ScopeRegistry.rootScopeQualifier)
        val singleInstanceFactory0 = SingleInstanceFactory(definition)
        module.saveMapping(indexKey0, singleInstanceFactory0, false)
        // Eager creation resolves RegisteredApi and Prefs at load, so their definitions must be
        // loaded by then, or startup fails rather than the first request.
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory0)
        Pair(module, singleInstanceFactory0)
        val definition1 = BeanDefinition<LiveStreamMonitorService>(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = LiveStreamMonitorService::class,
            qualifier = null,
            definition = LiveStreamMonitorServiceDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        )
        val indexKey1 = indexKey(definition1.primaryType, null, ScopeRegistry.rootScopeQualifier)
        val singleInstanceFactory1 = SingleInstanceFactory(definition1)
        // With override off, registering another LiveStreamMonitorService in the root scope with
        // no qualifier is rejected.
        module.saveMapping(indexKey1, singleInstanceFactory1, false)
        if (module.createdAtStart) module.eagerInstances.add(singleInstanceFactory1)
        Pair(module, singleInstanceFactory1)
    }
}
