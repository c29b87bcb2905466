/*
 * Turns API text into TV model lists, CSV into TvSimpleSchedule entries and a JSON array into
 * TvVideoPlay entries, through one shared instance; null, blank or unparsable input gives an empty
 * list instead of an exception.
 */
package com.raldebex.app.api.deserializer.tv

import com.google.gson.reflect.TypeToken
import com.raldebex.app.objects.tv.TvSimpleSchedule
import com.raldebex.app.objects.tv.TvVideoPlay
import com.raldebex.app.raw_data.json.GsonManager
import de.siegmar.fastcsv.reader.CsvReader
import de.siegmar.fastcsv.reader.CsvRow
import java.util.stream.Collectors

class ApiTvDeserializer private constructor(){
    companion object {
        /**
         * Built eagerly; the private constructor leaves this as the only instance.
         */
        @JvmStatic val instance = ApiTvDeserializer() //singleton
    }


    internal fun dTvSimpleScheduleList(csvString: String?) : List<TvSimpleSchedule> {
        if(csvString.isNullOrBlank()) {
            return emptyList()
        }
        return try {
            // The first row is dropped as a header. Columns 0 to 3 fill date, time, title and
            // description, so any row with fewer than four fields makes getField throw, and the
            // catch then empties the whole result.
            CsvReader.builder()
                .skipEmptyRows(true)
                .build(csvString)
                .stream()
                .skip(1)
                .map { row: CsvRow ->
                    val dateString = row.getField(0)
                    val timeString = row.getField(1)
                    val titleString = row.getField(2)
                    val descriptionString = row.getField(3)
                    TvSimpleSchedule(dateString, timeString, titleString, descriptionString)
                }.collect(Collectors.toList())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    internal fun dTvVideoPlayList(jsonString: String?) : List<TvVideoPlay> {
        if(jsonString.isNullOrBlank()){
            return emptyList()
        }
        return try {
            // The anonymous TypeToken subclass keeps the generic List element type at runtime, so
            // Gson builds TvVideoPlay objects.
            GsonManager.gsonDefault.fromJson(jsonString, object: TypeToken<List<TvVideoPlay>>(){}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }


}
