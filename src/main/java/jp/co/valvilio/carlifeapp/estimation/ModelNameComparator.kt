/*
 * Orders CarModelMaster values by modelName through compareValues, which puts null names before
 * non-null ones.
 */
package jp.co.valvilio.carlifeapp.estimation

import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster

class ModelNameComparator : kotlin.Comparator<CarModelMaster> {
    override fun compare(first: CarModelMaster, second: CarModelMaster) = compareValues(first.modelName, second.modelName)
}
