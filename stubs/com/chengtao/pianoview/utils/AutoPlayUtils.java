package com.chengtao.pianoview.utils;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano.PianoKeyType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. Reads a melody, one step a line: {@code TYPE GROUP POSITION BREAK_MS}, for example
 * {@code WHITE 4 0 500}. TYPE is WHITE or BLACK; lines with fewer than four fields (blank ones) are skipped.
 */
public class AutoPlayUtils {

    /** Parses the whole stream and closes it. */
    public static ArrayList<AutoPlayEntity> getAutoPlayEntityListByCustomConfigInputStream(InputStream in) throws IOException {
        ArrayList<AutoPlayEntity> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (f.length < 4) {
                    continue;
                }
                list.add(new AutoPlayEntity(PianoKeyType.valueOf(f[0]), Integer.parseInt(f[1]),
                        Integer.parseInt(f[2]), Long.parseLong(f[3])));
            }
        }
        return list;
    }
}
