/*
 * Adds query helpers on top of ActiveAndroid's Model for the app's entity classes. Each helper
 * builds a Select, either on the subclass's own table or on a related table. getManyThrough joins
 * the target table to a join table by alias. The loadBy methods fetch one row by a column value
 * and cast it to the caller's type.
 */
package de.zenvevan.data

import com.activeandroid.Model
import com.activeandroid.query.Select

import java.io.Serializable

open class BaseModel : Model(), Serializable {

    fun <T : Model> getManyThrough(targetClass: Class<T>, joinClass: Class<out BaseModel>, targetForeignKeyInJoin: String, foreignKeyInJoin: String): List<T> {
        val select =
                Select()
                        .from(targetClass)
                        .`as`("target_model")
                        .join(joinClass)
                        .`as`("join_model")
                        .on("join_model.$targetForeignKeyInJoin = target_model.id")
        // The join-table key is compared with this model's id, which the code asserts is non-null,
        // so the model must already be saved.
        select.where("$foreignKeyInJoin = ?", id!!)
        return select.execute()
    }

    fun <T : Model> getManyFrom(targetClass: Class<T>, foreignKey: String): ArrayList<T> {
        return ArrayList(getMany(targetClass, foreignKey))
    }

    fun <T : Model> loadById(id: Number): T? {
        // Looks up by the object_id column, not by the table's own id, and yields null when no row
        // matches.
        return Select()
                .from(javaClass)
                .where("object_id=?", id)
                .executeSingle<Model>() as? T
    }

    fun <T : Model> loadById(id: String): T? {
        return Select()
                .from(javaClass)
                .where("object_id=?", id)
                .executeSingle<Model>() as? T
    }

    fun <T : Model> loadByPrimaryKey(uniqueIdentifier: String, columnKey: String): T? {
        // The column name is pasted into the where text as given, while the value is bound as an
        // argument.
        return Select()
                .from(javaClass)
                .where(" $columnKey = ? ", uniqueIdentifier)
                .executeSingle<Model>() as? T
    }
}
