/*
 * Supplies a ModularRepoImpl as the repository for the ModularViewModel base and passes data
 * updates to the base class unchanged.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.ModularRepo
import unnamed.ModularRepoImpl

class CleanModuleModel : ModularViewModel() {
    override fun initRepo(): ModularRepo {
        return ModularRepoImpl()
    }

    override fun updateData(data: List<ModularBean>) {
        super.updateData(data)
    }
}
