/*
 * Checks by reflection that each class listed in PIECES frees its textures on dispose. A headless
 * start comes first; then each class is built through its first public constructor with zeros, its
 * dispose method is called, and every Texture field it declares must report handle 0. A class with
 * no Texture field fails, so no entry in the list can pass by checking nothing.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Every piece that loads its own texture releases it when it is disposed.
 */
class ReleaseTest {

    private static final String[] PIECES = {"effects.Explosion", "effects.FireParticle", "entities.EvilShip",
        "levelElements.Dirt", "levelElements.DirtChunk", "levelElements.Shipv1", "levelElements.StoreIcon",
        "syrinex.Amethyst", "syrinex.AmethystHUD", "syrinex.Copper", "syrinex.CopperHUD", "syrinex.Diamond",
        "syrinex.DiamondHUD", "syrinex.Food", "syrinex.Gold", "syrinex.Platinum", "syrinex.Ruby",
        "syrinex.RubyHUD", "syrinex.Sapphire", "syrinex.SapphireHUD", "syrinex.Silver", "syrinex.SilverHUD",
        "syrinex.Topaz"};

    @Test
    void eachPieceReleasesItsTextureAtDispose() throws ReflectiveOperationException {
        Headless.start(true);
        for (String name : PIECES) {
            Constructor<?> constructor = Class.forName(name).getConstructors()[0];
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                // int parameters get a boxed 0 and every other parameter a boxed 0f, which fits
                // float parameters.
                arguments[i] = constructor.getParameterTypes()[i] == int.class ? (Object) 0 : (Object) 0f;
            }
            Object piece = constructor.newInstance(arguments);
            piece.getClass().getMethod("dispose").invoke(piece);
            int textures = 0;
            for (Field field : piece.getClass().getDeclaredFields()) {
                if (field.getType() == Texture.class) {
                    field.setAccessible(true);
                    // libGDX's Texture.dispose deletes the GL texture and resets its handle to 0;
                    // the message names the class and field still holding a live handle.
                    assertEquals(0, ((Texture) field.get(piece)).getTextureObjectHandle(), name + "." + field.getName());
                    textures++;
                }
            }
            assertTrue(textures > 0, name);
        }
    }
}
