package com.ixrebex.onelauncher

/**
 * Função padrão dos itens da grade da Loja de Aplicativos; sempre retorna nulo.
 */
object PremiumAppStoreItemKey : Function1<Any, Nothing?> {
    /**
     * Returns null for every item, so no item gets its own key.
     */
    override fun invoke(item: Any): Nothing? = null
}
