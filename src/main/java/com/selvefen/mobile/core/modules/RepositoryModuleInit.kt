// Uses Koin's module internals directly, as the module DSL does when inlined.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.repositories.AccountRepository
import com.selvefen.mobile.core.repositories.OnboardingRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers AccountRepository and OnboardingRepository as factories in the root scope, mirroring
 * two factory DSL calls. Every request builds a new repository through AccountRepositoryDefinition
 * or OnboardingRepositoryDefinition.
 */
internal object RepositoryModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val rootScopeQualifier0 = ScopeRegistry.rootScopeQualifier
        // Kind.Factory makes Koin call AccountRepositoryDefinition on each get, so the repository
        // itself is never cached, though the dependencies it pulls may be.
        val definition = BeanDefinition<AccountRepository>(
            scopeQualifier = rootScopeQualifier0,
            primaryType = AccountRepository::class,
            qualifier = null,
            definition = AccountRepositoryDefinition,
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        )
        val indexKey0 = indexKey(definition.primaryType, null, rootScopeQualifier0)
        // FactoryInstanceFactory keeps no instance, and factories get no createdAtStart check
        // since there is nothing to build eagerly.
        val factoryInstanceFactory0 = FactoryInstanceFactory(definition)
        // The mapping key is the type, the null qualifier and the root scope, with override off,
        // so a second AccountRepository definition under that key is rejected.
        module.saveMapping(indexKey0, factoryInstanceFactory0, false)
        Pair(module, factoryInstanceFactory0)
        val rootScopeQualifier1 = ScopeRegistry.rootScopeQualifier
        val definition1 = BeanDefinition<OnboardingRepository>(
            scopeQualifier = rootScopeQualifier1,
            primaryType = OnboardingRepository::class,
            qualifier = null,
            definition = OnboardingRepositoryDefinition,
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        )
        val indexKey1 = indexKey(definition1.primaryType, null, rootScopeQualifier1)
        val factoryInstanceFactory1 = FactoryInstanceFactory(definition1)
        module.saveMapping(indexKey1, factoryInstanceFactory1, false)
        Pair(module, factoryInstanceFactory1)
    }
}
