/*
 * One titled section of buffet info, stored as a row linked to its BuffetConfig.
 */
package de.zenvevan.data.buffet

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseModel

class BuffetInfoSection(
    @Column(name = "buffet_config", index = true, onDelete = Column.ForeignKeyAction.CASCADE)
    var buffetConfig: BuffetConfig? = null,
    @Column(name = "type")
    var type: String? = null,
    @Column(name = "title")
    var title: String? = null,
    var content: ArrayList<BuffetInfoContent> = ArrayList(),
) : BaseModel()
