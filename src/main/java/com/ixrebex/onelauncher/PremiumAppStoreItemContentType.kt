package com.ixrebex.onelauncher

/**
 * Função padrão dos itens da grade da Loja de Aplicativos; sempre retorna nulo.
 */
object PremiumAppStoreItemContentType : Function1<Any, Nothing?> {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any): Nothing? = null
}
